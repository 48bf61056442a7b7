package com.rscja.deviceapi.interfaces;

import com.rscja.deviceapi.entity.UHFTAGInfo;

/** Stand-in for the Chainway (rscja) SDK's IUhfBle: a UHF reader reached over BLE. */
public interface IUhfBle {
    /** One tag, or null when none answered. */
    UHFTAGInfo inventorySingleTag();
}
