/*
 * Seven request kinds as plain constants, with no data or behavior of their own.
 */
package com.obvanor.quikchik.fragments.enumeration;

public enum RequestType {
    GET,
    POST,
    POSTPAIR,
    STRING_REQUEST_GET,
    STRING_REQUESTPOST,
    JSON_REQUEST_GET,
    JSON_REQUEST_POST,

}
