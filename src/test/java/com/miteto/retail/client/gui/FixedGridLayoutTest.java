/*
 * Checks FixedGridLayout on a 4 x 2 grid inside an empty border of 1 top, 2 left, 3 bottom and 4
 * right. The insets add 6 to the width and 4 to the height.
 */
package com.miteto.retail.client.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.junit.Test;

public class FixedGridLayoutTest {

    @Test
    public void cellsShareTheContainerLessInsetsAndFitEveryPreferredSize() {
        JPanel panel = new JPanel(new FixedGridLayout(new Dimension(4, 2)));
        panel.setBorder(BorderFactory.createEmptyBorder(1, 2, 3, 4));
        JPanel small = sized(40, 10);
        JPanel wide = sized(30, 30);
        panel.add(small, new Rectangle(0, 0, 1, 1));
        panel.add(wide, new Rectangle(1, 0, 3, 2));

        // cells of 40 x 15: the small one needs 40 wide, the wide one 30 high over two rows
        assertEquals(new Dimension(4 * 40 + 6, 2 * 15 + 4), panel.getPreferredSize());

        // 406 less 6 leaves 400, so each column is 100 wide, and 104 less 4 leaves 100, so each
        // row is 50 high. The wide panel at column 1, spanning 3 columns and 2 rows, starts at x 2
        // + 100 = 102 and gets 300 x 100.
        panel.setSize(406, 104);
        panel.doLayout();
        assertEquals(new Rectangle(2, 1, 100, 50), small.getBounds());
        assertEquals(new Rectangle(102, 1, 300, 100), wide.getBounds());
    }

    private static JPanel sized(int width, int height) {
        JPanel component = new JPanel();
        component.setPreferredSize(new Dimension(width, height));
        return component;
    }
}
