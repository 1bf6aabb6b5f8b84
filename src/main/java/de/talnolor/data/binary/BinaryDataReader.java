/*
 * Reads a binary timetable buffer as little-endian shorts and ints, zero-terminated strings and
 * key-value attribute lists at absolute byte offsets. The constructor gunzips the input and falls
 * back to the raw bytes if that throws. It then picks the string decoding from the charset named
 * in the header, checks the data version and finds the realtime block's base offset. Most header
 * getters follow the int at offset 70 to an optional section, check its length word against the
 * field they need, and return a default when the section is missing or too short. Decoded strings
 * are cached per offset, so repeated lookups reuse one String.
 */
package de.talnolor.data.binary;

import android.util.SparseArray;

import de.talnolor.cloud.util.GzipUtil;
import de.talnolor.utils.TextUtils2;

import java.util.Hashtable;
import java.util.Locale;

public final class BinaryDataReader implements DataSource {

    /**
     * Set once in the constructor; selects UTF-8 instead of Latin-1 in readString.
     */
    private boolean utf8 = false;

    /**
     * Address of the realtime block, 0 when there is none; hasRealtime and the count getters
     * depend on it.
     */
    private int baseOffset = 0;

    private boolean realtimeDisabled = false;

    /**
     * Parsed on the first getAttributePriority call and kept afterwards, even if empty.
     */
    private Hashtable<String, Integer> attributePriorities = null;

    /**
     * Keyed by the absolute offset of each string's first byte.
     */
    private SparseArray<String> stringCache = new SparseArray<>();

    private byte[] data;

    public BinaryDataReader(byte[] request) throws Exception {
        try {
            data = GzipUtil.decompress(request);
        } catch (Exception err) {
            data = request;
        }
        // The charset name is read while utf8 is still false, so the name itself is decoded as
        // Latin-1, and that decoded name stays in the cache.
        if (getCharsetName().toUpperCase(Locale.ROOT).equals("UTF-8"))
        {
            utf8 = true;
        }
        if (data.length < 2) {
            throw new Exception("Empty Data");
        }
        if (!isValidVersion()) {
            throw new Exception("Wrong Data Version");
        }
        // The block address is the int 12 bytes into the optional section. A version short above 1
        // at that address discards the block, so hasRealtime stays false.
        int v3addr = readInt(70);
        if (v3addr > 0) {
            baseOffset = readInt(12 + v3addr);
            if (getVersion() > 1) {
                baseOffset = 0;
            }
        }
    }

    /**
     * Only data versions 5 and 6 are supported.
     */
    public boolean isValidVersion() {
        return readShort(0) == 5 || readShort(0) == 6;
    }

    public boolean isVersion6OrLater() {
        return readShort(0) >= 6;
    }

    public int getFirstSectionIndex() {
        return readShort(0X2c);
    }

    public int getFlagsValue() {
        return readShort(0x1e);
    }

    /**
     * Returns the string at the given offset in the string table.
     */
    public String getString(int offs) {
        // Offsets are relative to the string table whose start is the int at 36.
        return readString(offs + readInt(36));
    }

    public int getStartDay() {
        return readShort(0x28);
    }

    public int getEndDay() {
        return readShort(42);
    }

    public boolean hasOption2() {
        return (readInt(66) & 2) == 2;
    }

    /**
     * Returns the 16-bit value at offset 30 of the optional section referenced
     * at offset 70, or -1 if the section is missing, too short, or the value
     * is 0xffff.
     */
    public int getRootIndex() {
        // Optional section present?
        int base = readInt(70);
        if (base == 0) {
            return -1;
        }
        // Section long enough for this field?
        if (readInt(base + 0) < 32) {
            return -1;
        }
        int val = readShort(base + 30);
        if (val == 0xffff) {
            return -1;
        }
        return val;
    }

    private String getCharsetName() {
        // Optional section present?
        int base = readInt(70);
        if (base == 0) {
            return "iso-8859-1";
        }
        // Section long enough for this field?
        if (readInt(base + 0) < 34) {
            return "iso-8859-1";
        }
        int idx = readShort(base + 32);
        return getString(idx);
    }

    @Override
    public String getVersionString() {
        // Optional section present?
        int base = readInt(70);
        if (base == 0) {
            return "---";
        }
        // Section long enough for this field?
        if (readInt(base + 0) < 36) {
            return "---";
        }
        int idx = readShort(base + 34);
        return getString(idx);
    }

    public int readShort(int offs) {
        // Unsigned little-endian: the bytes 0x34, 0x12 give 0x1234 = 4660, always in 0 to 65535.
        return (data[offs + 0] & 0xFF) + (data[offs + 1] & 0xFF) * 0x100;
    }

    public int readInt(int offs) {
        // Little-endian; a top byte of 0x80 or more gives a negative int.
        return (data[offs + 0] & 0xFF) + (data[offs + 1] & 0xFF) * 0x100
                + (data[offs + 2] & 0xFF) * 0x10000 + (data[offs + 3] & 0xFF)
                * 0x1000000;
    }

    public byte readByte(int offs) {
        // Returns the signed byte; callers that test bits mask it.
        return data[offs];
    }

    public String readString(int offs) {
        String res = stringCache.get(offs);
        if (res != null) {
            return res;
        }

        int l = 0;
        // Scans up to the zero terminator, which is not part of the decoded string.
        while (data[offs + l] != (byte) 0) {
            l++;
        }

        if (utf8) {
            res = TextUtils2.decodeUtf8(data, offs, l);
        } else {
            res = TextUtils2.decodeLatin1(data, offs, l);
        }

        stringCache.put(offs, res);
        return res;
    }

    public int getSectionTableOffset() {
        // Optional section present?
        int base = readInt(70);
        if (base == 0) {
            return 0;
        }

        return readInt(4 + base);
    }

    public int getRecordCount() {
        // Optional section present?
        int base = readInt(70);
        if (base == 0) {
            return 0;
        }

        return readShort(16 + base);
    }

    @Override
    public int getLinkIndex() {
        // Optional section present?
        int base = readInt(70);
        if (base == 0) {
            return -1;
        }

        return readShort(8 + base);
    }

    @Override
    public String getSourceName() {
        // Optional section present?
        int base = readInt(70);
        if (base == 0) {
            return null;
        }

        int linkIndex = readShort(10 + base);
        return getString(linkIndex);
    }

    public int getBaseOffset() {
        return baseOffset;
    }

    public int getVersion() {
        // Without a block the version reads as 1.
        if (baseOffset == 0) {
            return 1;
        }

        return readShort(baseOffset + 0x00);
    }

    /**
     * Version 0 layouts use a fixed value instead of reading it.
     */
    public int getStopCount() {
        // The count getters return 0 without a block, and fixed counts for a version 0 block.
        if (baseOffset == 0) {
            return 0;
        }
        if (getVersion() == 0) {
            return 0x04;
        }

        return readShort(baseOffset + 0x04);
    }

    /**
     * Version 0 layouts use a fixed value instead of reading it.
     */
    public int getLineCount() {
        if (baseOffset == 0) {
            return 0;
        }
        if (getVersion() == 0) {
            return 0x08;
        }

        return readShort(baseOffset + 0x06);
    }

    public int getSectionCount() {
        if (baseOffset == 0) {
            return 0;
        }
        if (getVersion() == 0) {
            return 0x08;
        }

        return readShort(baseOffset + 0x08);
    }

    public int getTripCount() {
        // The trip count is read only when the stop count exceeds 10; otherwise it is 0.
        if (getStopCount() <= 10) {
            return 0;
        }

        return readShort(baseOffset + 0x0a);
    }

    public int getTableEnd() {
        // The end short is relative to the block start.
        return baseOffset + readShort(baseOffset + 0x0c);
    }

    public int getIndexOffset() {
        // Optional section present?
        int base = readInt(70);

        if (base == 0) {
            return 0;
        }

        // The field at +20 needs a section of at least 24 bytes, and the entry it points at must
        // have type 0 or 1.
        if (readInt(base + 0) < 24) {
            return 0;
        }

        int idx = readInt(base + 20);
        if ((getEntryType(idx) != 0) && (getEntryType(idx) != 1)) {
            return 0;
        }

        return idx;
    }

    public int getEntryType(int idx) {
        return readShort(idx + 0);
    }

    public String getEntryName(int idx) {
        int nameIdx = readShort(idx + 0);
        return getString(nameIdx);
    }

    public int getEntryLink(int idx) {
        int val = readShort(idx + 2);
        // 0xffff marks "no link".
        return val != 0xffff ? val : -1;
    }

    public boolean isEntryExpanded(int idx) {
        int flags = readShort(idx + 4);
        return (flags & 0x01) > 0;
    }

    public String getEntryCode(int idx) {
        int v10Idx = readShort(idx + 0x0a);
        return getString(v10Idx);
    }

    public String getEntryTag(int idx) {
        int v12Idx = readShort(idx + 0x0c);
        return getString(v12Idx);
    }

    public String getEntryLabel(int idx) {
        int v14Idx = readShort(idx + 0x0e);
        return getString(v14Idx);
    }

    public Hashtable<String, String> getEntryAttributes(int idx) {
        // The type test is made on the entry at getIndexOffset; the attribute list start is the
        // short at idx + 18.
        if (getEntryType(getIndexOffset()) != 1) {
            return null;
        }
        int offset = readShort(idx + 18);
        return readAttributes(offset);
    }

    public String[] getKeyValuePair(int attrIdx) {
        int base = readInt(70);
        if (base == 0) {
            return null;
        }
        if (readInt(base + 0) < 40) {
            return null;
        }
        // The pair table starts at the int at +0x24. Each pair is 4 bytes, key offset then value
        // offset, so pair 3 sits at table + 12 and table + 14.
        int keyvalue = readInt(base + 0x24);
        if (keyvalue == 0) {
            return null;
        }
        String[] res = new String[2];
        res[0] = getString(readShort(keyvalue + attrIdx * 4 + 0));
        res[1] = getString(readShort(keyvalue + attrIdx * 4 + 2));
        return res;
    }

    /**
     * Needs data version 6 or later. Walks consecutive pairs from attrIdx and stops at a "---" key
     * or when the index reaches 0x10000; a repeated key keeps its last value.
     */
    public Hashtable<String, String> readAttributes(int attrIdx) {
        if (!isVersion6OrLater()) {
            return null;
        }
        Hashtable<String, String> res = new Hashtable<String, String>();
        while (attrIdx < 0x10000) {
            String[] keyvalue = getKeyValuePair(attrIdx++);
            if (keyvalue[0].equals("---")) {
                break;
            }
            res.put(keyvalue[0], keyvalue[1]);
        }
        return res;
    }

    /**
     * Parses AttributePrios entries of the form "*", a two-character key, one separator and a
     * decimal priority running up to the next "*". For example, "*AB:5*CD:12" gives AB → 5 and CD
     * → 12. Entries whose priority is not a number are skipped, and unknown keys return -1.
     */
    public int getAttributePriority(String key) {
        if (attributePriorities == null) {
            attributePriorities = new Hashtable<String, Integer>();

            Hashtable<String, String> attribs = getAttributes();
            if (attribs != null) {
                String prioStr = attribs.get("AttributePrios");
                if (prioStr != null) {
                    // Entries look like "*KK" followed by one separator char and the priority
                    for (int i = prioStr.indexOf("*", 0); i != -1;) {
                        String prioKey = prioStr
                                .substring(i + 1, i + 1 + 2);
                        int prioEnd = prioStr.indexOf("*", i + 1 + 3);
                        if (prioEnd == -1) {
                            prioEnd = prioStr.length();
                        }
                        String prioValue = prioStr.substring(i + 1 + 3,
                                prioEnd);
                        try {
                            attributePriorities.put(prioKey,
                                    Integer.valueOf(prioValue));
                        } catch (Exception e) {
                        }
                        i = prioStr.indexOf("*", i + 1 + 3);
                    }
                }
            }
        }

        Integer res = attributePriorities.get(key);
        return res == null ? -1 : res.intValue();

    }

    /**
     * Same walk as readAttributes, but returns the first matching value, so later duplicates are
     * ignored; a missing key gives null.
     */
    public String findAttribute(int attrIdx, String key) {
        if (!isVersion6OrLater()) {
            return null;
        }
        while (attrIdx < 0x10000) {
            String[] keyvalue = getKeyValuePair(attrIdx++);
            if (keyvalue[0].equals("---")) {
                break;
            }
            if (keyvalue[0].equals(key)) {
                return keyvalue[1];
            }
        }
        return null;
    }

    public Hashtable<String, String> getAttributes() {
        // Optional section present?
        int base = readInt(70);
        if (base == 0) {
            return null;
        }
        // Attribute index present?
        if (readInt(base + 0) < 50) {
            return null;
        }
        int idx = readShort(base + 0x30);
        return readAttributes(idx);
    }

    public int getConnectionTableOffset() {
        // Optional section present?
        int base = readInt(70);
        if (base == 0) {
            return 0;
        }
        // Indexes present?
        if (readInt(base + 0) < 48) {
            return 0;
        }
        return readInt(base + 0x2c);
    }

    public int getGisTableOffset() {
        // Optional section present?
        int base = readInt(70);
        if (base == 0) {
            return 0;
        }

        // Indexes present?
        if (readInt(base + 0) < 44) {
            return 0;
        }

        // The int at +0x28 needs a section of at least 44 bytes, and the table it points at must
        // start with the short 1.
        int base2 = readInt(base + 0x28);
        if (base2 == 0) {
            return 0;
        }

        if (readShort(base2 + 0) != 1) {
            return 0;
        }

        return base2;
    }

    public int getRecordAddress(int base, int index) {
        // Records begin 12 bytes into the table, spaced by the stride short at base + 4: base 500,
        // stride 16 and index 3 give 560.
        return base + 12 + (index * readShort(base + 4));
    }

    public int getRecordFieldSix(int addr) {
        return readShort(addr + 6);
    }

    public int getRecordFieldEight(int addr) {
        return readShort(addr + 8);
    }

    public int getRecordFieldTen(int addr) {
        return readShort(addr + 10);
    }

    /**
     * Returns the attributes of the given leg of a connection, or of the
     * connection itself if legIndex < 0.
     */
    protected Hashtable<String, String> getAttributeTable(int connIndex, int legIndex) {
        // A connection's list start comes from the connection table; a leg's comes from the short
        // at tag 0x10 of its leg entry.
        if (legIndex < 0) {
            int idxTable = getConnectionTableOffset();
            if (idxTable == 0)
                return null;

            return readAttributes(readShort(idxTable + 2 * connIndex));
        }

        return readAttributes(getIndexedShort(connIndex, legIndex, 0x10));
    }

    protected int getIndexedShort(int connIndex, int legIndex, int tag) {
        // Each connection record holds an int at +2 pointing to its leg table, with 20-byte leg
        // entries starting at that pointer plus 0x4a. Example: connection 1, leg 2, tag 8 reads
        // the pointer at 88 and the short at pointer + 74 + 40 + 8.
        int base = connIndex * 12 + 0x4a + 2;

        int off = readInt(base);
        return readShort(off + 0x4a + legIndex * 20 + tag);
    }

    protected String getIndexedString(int connIndex, int legIndex, int tag) {
        int base = connIndex * 12 + 0x4a + 2;

        int off = readInt(base);
        return getString(readShort(off + 0x4a + legIndex * 20 + tag));
    }

    protected int getIndexedValue(int base, int legIndex, int tag) {
        // Reads a short at base + line count + legIndex × section count + 12. Adding tag to it
        // gives a row number in the table after getTableEnd, where rows are spaced by the trip
        // count and start 24 bytes in.
        int off = readShort(base + getLineCount() + legIndex * getSectionCount()
                + 12);
        return readShort(getTableEnd() + (off + tag) * getTripCount() + 24);
    }

    /**
     * Checks whether day idx is set in the validity bitfield of the given
     * connection.
     */
    protected boolean isBitSet(int connIndex, int idx) {
        // The bitfield entry lies at the int at 32 plus the connection record's first short. Its
        // shorts at +2 and +4 give the first covered byte and the covered byte count, and the bits
        // start at +6.
        int off = readShort(connIndex * 12 + 0x4a + 0);

        int base = readInt(32);

        int startPeriod = readShort(base + off + 2) * 8;
        int endPeriod = readShort(base + off + 4) * 8;

        // endPeriod acts as a length, so day idx counts only within [startPeriod, startPeriod +
        // endPeriod). Example: start 1 and count 2 cover bits 8 to 23. idx 13 becomes 5 and is
        // tested with mask 0x04 in the first bitfield byte, while idx 5 returns false.
        if (startPeriod <= idx && (startPeriod + endPeriod) > idx) {
            idx -= startPeriod;
        } else {
            return false;
        }

        int mask = 1 << (7 - (idx & 7));
        int memberLoc = base + off + 6 + (idx >> 3);

        return (readByte(memberLoc) & mask) != 0;
    }

    public boolean hasRealtime() {
        // Needs a realtime block and no override through setRealtimeDisabled.
        return baseOffset > 0 && !realtimeDisabled;
    }

    public void setRealtimeDisabled(boolean disabled) {
        realtimeDisabled = disabled;
    }
}
