/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.tortafen.api.web;

public class WebServiceApi {
}
