/*
 * Looks up cells of one row by header text instead of by column index, by inverting the header map
 * once in the constructor.
 */
package cn.brimelix.common.easyexcel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ExcelRowColumnGetter {

    private Map<Integer, String> header;
    private Map<Integer, String> row;
    private Map<String, Integer> headerText2IndexMap;

    public ExcelRowColumnGetter(Map<Integer, String> header, Map<Integer, String> row) {
        this.header = header;
        this.row = row;
        // If two columns share a header text, the one iterated later overwrites the earlier one,
        // so get reads that column.
        headerText2IndexMap = new HashMap<>();
        for (Integer key : header.keySet()) {
            String value = header.get(key);
            headerText2IndexMap.put(value, key);
        }
    }

    /**
     * Example: header {0:"a",1:"b"} and row {1:"x"} give get("b") = "x", while get("c") and
     * get("a") both give null, the first for an unknown header and the second for a missing cell.
     */
    public String get(String headerText) {
        Integer index = headerText2IndexMap.get(headerText);
        if (Objects.isNull(index)) {
            return null;
        } else {
            return row.get(index);
        }
    }

    public Map<Integer, String> getHeader() {
        return header;
    }

    public Map<Integer, String> getRow() {
        return row;
    }
}
