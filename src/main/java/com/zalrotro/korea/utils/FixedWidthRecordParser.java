package com.zalrotro.korea.utils;

public class FixedWidthRecordParser {

    /**
     * Splits a 217-byte fixed-width record, with widths from fieldWidths, into ten strings.
     * Slot 9 gets a copy of field 4.
     */
    public static String[] parseRecord(byte rawData[]) {
        int rawOffset = 0;
        int[] fieldWidths = {1, 1, 24, 1, 40, 40, 40, 10, 60};
        String[] words = new String[10];
        for (int i = 0; i < fieldWidths.length; i++) {
            // The end index is inclusive, so field 2 (offset 2, width 24) covers bytes 2 to 25.
            words[i] = GameUtils.decodeKsc5601Range(rawData, rawOffset, rawOffset + fieldWidths[i] - 1);
            rawOffset += fieldWidths[i];
            words[i] = words[i].trim();
        }
        String description="";
        words[9] = words[4];
        if (words[4].length() > 2) {
            description += words[4] + " " + words[5];
            words[4] = description;
        }
        words[5] = words[6];
        words[6] = words[7];
        words[7] = words[8];
        if (words[5].length() > 3) {
            description += "\n" + words[5];
        }

        if (words[0].length() < 1)  // default type when none is given
            words[0] = "9";

        words[8] = description;
        // put a newline before the first " ("
        if (description.length() > 2)
            words[8] = description.replaceFirst(" \\(", "\\\n\\("); // replaceFirst takes a regex

        return words;
    }
}
