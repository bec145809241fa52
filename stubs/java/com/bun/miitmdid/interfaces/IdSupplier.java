package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA device-id supplier. */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
