/*
 * Computes a 16-bit CRC over len bytes from start, most significant bit first, using polynomial
 * 0x1021 and a start value of all ones.
 */
package com.zalratec.ble.impl;

public abstract class Crc16 {

    public static short compute(byte[] data, int start, int len) {
        short crc = -1;
        for(int i = 0 ; i < len ; i++) {
            // Sign extension of the byte only sets bits above bit 15, which the short assignment
            // drops.
            crc ^= (data[start + i] << 8);
            for (int j = 0; j < 8; j++) {
                if((crc & 0x8000) != 0){
                    crc = (short)((crc << 1) ^ 0x1021);
                }else{
                    crc = (short)(crc << 1);
                }
            }
        }
        return crc;
    }

}
