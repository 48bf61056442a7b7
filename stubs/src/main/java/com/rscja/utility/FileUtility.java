package com.rscja.utility;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Stand-in for the Chainway (rscja) SDK's FileUtility: writes a line of text to a file. */
public abstract class FileUtility {

    /** Writes text and a line break to the file, after what it holds when append is set. */
    public static boolean WriteFile(File file, String text, boolean append) {
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(text);
            writer.write("\n");
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
