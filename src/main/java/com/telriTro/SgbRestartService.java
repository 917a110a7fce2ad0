/*
 * Declares an empty class with no fields or methods.
 */
package com.telriTro;

public class SgbRestartService {

}
