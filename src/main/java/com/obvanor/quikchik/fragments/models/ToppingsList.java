/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.obvanor.quikchik.fragments.models;

import java.io.Serializable;

public class ToppingsList implements Serializable {
}
