package com.rscja.deviceapi.entity;

/** Stand-in for the Chainway (rscja) SDK's UHFTAGInfo: a tag read, its EPC in upper-case hex. */
public class UHFTAGInfo {

    private final String epc;

    public UHFTAGInfo(String epc) {
        this.epc = epc;
    }

    public String getEPC() {
        return epc;
    }
}
