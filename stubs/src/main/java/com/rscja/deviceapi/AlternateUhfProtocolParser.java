package com.rscja.deviceapi;

/**
 * Stand-in for the Chainway (rscja) SDK's alternate UHF protocol (the newer readers): the frames
 * of DefaultUhfProtocolParser with head 0x5A.
 */
public class AlternateUhfProtocolParser extends DefaultUhfProtocolParser {

    private static final AlternateUhfProtocolParser instance = new AlternateUhfProtocolParser();

    private AlternateUhfProtocolParser() {
        super((byte) 0x5A);
    }

    public static AlternateUhfProtocolParser getInstance() {
        return instance;
    }
}
