package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA callback that receives the id supplier. */
public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
