/*
 * Empty type with no data, so only its class identifies it.
 */
package com.allalor.rthree.entity;

public class RefreshEvent {
    public RefreshEvent() {
    }
}
