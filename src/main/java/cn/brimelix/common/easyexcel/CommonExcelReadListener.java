/*
 * Collects every row EasyExcel hands over into one in-memory list, in arrival order, and exposes
 * that same list through getDatas once reading ends.
 */
package cn.brimelix.common.easyexcel;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;

import java.util.ArrayList;
import java.util.List;

public class CommonExcelReadListener<T> extends AnalysisEventListener<T> {

    private List<T> datas = new ArrayList<>();


    @Override
    public void invoke(T data, AnalysisContext cxt) {
        // Called by EasyExcel once per parsed data row; each row is appended as given.
        datas.add(data);
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext cxt) {

    }

    public List<T> getDatas() {
        return datas;
    }
}
