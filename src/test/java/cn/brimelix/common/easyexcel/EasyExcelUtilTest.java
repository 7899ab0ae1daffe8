/*
 * Tests EasyExcelUtil reading an in-memory sheet into model objects and into column-index maps,
 * and RowColumnGetterReadListener looking up cells by header text.
 */
package cn.brimelix.common.easyexcel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.excel.EasyExcel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class EasyExcelUtilTest {

    /** 测试用的行模型 */
    public static class City {
        private String name;
        private String country;

        /**
         * EasyExcel needs a public no-argument constructor to create an object for each row it
         * reads.
         */
        public City() {
        }

        City(String name, String country) {
            this.name = name;
            this.country = country;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }

    /**
     * Writes a header row taken from City's fields plus two data rows; each call builds a new
     * stream because reading consumes it.
     */
    private static ByteArrayInputStream sheet() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EasyExcel.write(out, City.class).sheet().doWrite(List.of(new City("Paris", "France"), new City("Lima", "Peru")));
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Test
    void readsRowsIntoModelsAndMaps() {
        List<City> cities = EasyExcelUtil.readExcel(City.class, sheet());
        assertEquals(2, cities.size());
        assertEquals("Lima", cities.get(1).getName());
        assertEquals("Peru", cities.get(1).getCountry());

        // Rows come back as maps from column index to cell text, and the first map is the first
        // data row, not the header.
        List<Map<Integer, String>> rows = EasyExcelUtil.readExcel(sheet(), 0);
        assertEquals(Map.of(0, "Paris", 1, "France"), rows.get(0));
    }

    @Test
    void readsCellsByHeaderText() {
        RowColumnGetterReadListener listener = new RowColumnGetterReadListener();
        EasyExcel.read(sheet(), listener).sheet().doRead();
        ExcelRowColumnGetter getter = listener.getExcelRowColumnGetterList().get(0);
        assertEquals("France", getter.get("country"));
        // A header that does not exist gives null rather than an exception.
        assertNull(getter.get("population"));
    }
}
