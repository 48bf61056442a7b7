package com.rscja.deviceapi.interfaces;

import com.rscja.deviceapi.entity.UHFTAGInfo;

/** Stand-in for the Chainway (rscja) SDK's IUHFProtocolParse: builds the reader's commands and reads its replies. */
public interface IUHFProtocolParse {
    byte[] getInventorySingleTagSendData();

    UHFTAGInfo parseInventorySingleTagData(byte[] data);
}
