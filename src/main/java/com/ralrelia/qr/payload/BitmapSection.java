/*
 * Encodes a set of positions from 1 to 96 as a 96-character bit string, highest position first.
 * FieldEncoder.fromBits converts that string, and then the first character of the result is
 * replaced by the encoded start value.
 */
package com.ralrelia.qr.payload;

import com.ralrelia.qr.util.FieldEncoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BitmapSection extends Section {

    private List<Integer> indexes;

    public BitmapSection(int start, List<Integer> indexes, int offset) {
        this.indexes = new ArrayList<Integer>();
        // Offset 1 keeps the caller's list as it is. Any other offset shifts start and each index
        // at or above offset by |offset|, plus one more for negative values. For example, with
        // offset -3, index -2 becomes 2 and index -4 is dropped.
        if (offset == 1) {
            this.indexes = indexes;
        } else {
            if (offset < 0 && start < 0) {
                start += 1;
            }
            start += Math.abs(offset);
            Iterator it = indexes.iterator();
            while (it.hasNext()) {
                int n = (int) it.next();
                if (n >= offset) {
                    int adjust = Math.abs(offset);
                    if (n < 0) {
                        adjust += 1;
                    }
                    this.indexes.add(n + adjust);
                }
            }
        }


        StringBuilder bits = new StringBuilder();
        // one bit per position, from 96 down to 1
        for (int i = 96; i > 0; i--) {
            bits.append(this.indexes.contains(i) ? "1" : "0");
        }
        this.content = FieldEncoder.fromBits(bits.toString());

        // the first character is replaced by the encoded start
        content = FieldEncoder.encodeFixed(start, 2) + content.substring(1);


        this.length = this.content.length();
    }
}
