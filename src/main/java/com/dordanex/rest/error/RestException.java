/*
 * A checked exception type that declares no fields, constructors or methods of its own.
 */
package com.dordanex.rest.error;

public class RestException extends Exception {
}
