/*
 * Plain mutable holder pairing a numeric id with a name and a value string.
 */
package com.dordanex.model;

public class IdNamePair {
    public long id;
    public String name;
    public String value;

    public IdNamePair(long id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }
}
