package com.velnelia.aip.fl.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** A picture as the face cloud takes it: its bytes, sent as base64. */
public class Base64RequestBody {
    public static byte[] readFile(File file) throws IOException {
        // The whole file is held in memory; base64 adds a third: 30 KB becomes 40 KB.
        return Files.readAllBytes(file.toPath());
    }
}
