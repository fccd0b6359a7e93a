/*
 * Empty serializable type with no fields or behavior of its own.
 */
package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;

public class MenuStatusListModel implements Serializable {
}
