/*
 * Reads a sheet without a model class and wraps each data row, together with the header row, in an
 * ExcelRowColumnGetter. EasyExcel hands the header to invokeHeadMap, the inherited invoke collects
 * the rows, and doAfterAllAnalysed builds the getters once parsing ends.
 * getExcelRowColumnGetterList is therefore empty until the read has finished.
 */
package cn.brimelix.common.easyexcel;

import com.alibaba.excel.context.AnalysisContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RowColumnGetterReadListener extends CommonExcelReadListener<LinkedHashMap<Integer, String>> {

    private List<ExcelRowColumnGetter> excelRowColumnGetterList = new ArrayList<>();

    private Map<Integer, String> header;

    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        List<LinkedHashMap<Integer, String>> datas = this.getDatas();
        for (LinkedHashMap<Integer, String> data : datas) {
            // All getters share one header map. A null header, meaning no head row was seen, would
            // fail inside the getter constructor.
            ExcelRowColumnGetter getter = new ExcelRowColumnGetter(header, data);
            excelRowColumnGetterList.add(getter);
        }
    }

    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        // Keeps the latest header row passed in, stored by reference.
        header = headMap;
    }

    public List<ExcelRowColumnGetter> getExcelRowColumnGetterList() {
        return excelRowColumnGetterList;
    }

    public Map<Integer, String> getHeader() {
        return header;
    }
}
