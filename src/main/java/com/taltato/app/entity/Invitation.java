/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.taltato.app.entity;

public class Invitation {
}
