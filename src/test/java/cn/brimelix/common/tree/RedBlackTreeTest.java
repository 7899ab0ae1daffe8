/*
 * Tests that RedBlackTree keeps duplicate indexes, returns all contents for one index, and passes
 * its own self-check run through main.
 */
package cn.brimelix.common.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

class RedBlackTreeTest {

    @Test
    void getReturnsEveryContentOfAnIndex() {
        RedBlackTree<String> tree = new RedBlackTree<>();
        tree.put(2, "a");
        tree.put(2, "b");
        tree.put(1, "c");
        tree.put(2, "d");
        List<String> contents = tree.get(2);
        // Sorted first, as the test does not rely on the order of contents sharing one index.
        contents.sort(null);
        assertEquals(List.of("a", "b", "d"), contents);
        // A missing index yields an empty list, not null.
        assertEquals(List.of(), tree.get(5));
    }

    @Test
    void selfCheckPasses() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            RedBlackTree.main(new String[0]);
        } finally {
            // Restores standard output even if main throws, so later tests print normally.
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("checkResult=true"));
    }
}
