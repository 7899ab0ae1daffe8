/*
 * Static helpers that read one sheet from a stream in a single synchronous pass. Each builds a
 * fresh CommonExcelReadListener, lets EasyExcel push every row into it and returns that listener's
 * list. The typed overloads map rows onto clazz, and the untyped ones yield maps from column index
 * to cell text.
 */
package cn.brimelix.common.easyexcel;

import com.alibaba.excel.EasyExcel;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class EasyExcelUtil {

    public static <T> List<T> readExcel(Class<T> clazz, InputStream inputStream, Integer sheetNo) {
        CommonExcelReadListener<T> readListener = new CommonExcelReadListener<>();
        EasyExcel.read(inputStream, clazz, readListener).sheet(sheetNo).doRead();
        return readListener.getDatas();
    }

    public static <T> List<T> readExcel(Class<T> clazz, InputStream inputStream) {
        // Passes a null sheet number, which leaves the choice of sheet to EasyExcel.
        return readExcel(clazz, inputStream, null);
    }

    public static List<Map<Integer, String>> readExcel(InputStream inputStream, Integer sheetNo) {
        CommonExcelReadListener<Map<Integer, String>> readListener = new CommonExcelReadListener<>();
        EasyExcel.read(inputStream, readListener).sheet(sheetNo).doRead();
        return readListener.getDatas();
    }

    public static List<Map<Integer, String>> readExcel(InputStream inputStream) {
        return readExcel(inputStream, null);
    }

}
