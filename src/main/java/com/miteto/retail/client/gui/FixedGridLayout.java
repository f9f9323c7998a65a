package com.miteto.retail.client.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays components out on a grid of equal cells. Each component is added with a Rectangle
 * constraint that gives, in cells, its column, row, width and height.
 */
public class FixedGridLayout implements LayoutManager2 {
    /* Number of columns (width) and rows (height) */
    protected Dimension gridSize;

    /* Cells taken by each component */
    protected Map<Component, Rectangle> cells = new HashMap<>();

    /**
     * Construct a layout of the given number of columns and rows.
     *
     * @param gridSize columns as width, rows as height
     */
    public FixedGridLayout(Dimension gridSize) {
        this.gridSize = gridSize;
    }

    public void addLayoutComponent(Component comp, Object constraints) {
        cells.put(comp, (Rectangle) constraints);
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
        cells.remove(comp);
    }

    /**
     * Size the parent so that each cell is big enough for every component's preferred size
     * shared out over the cells it takes.
     */
    public Dimension preferredLayoutSize(Container parent) {
        int cellWidth = 0;
        int cellHeight = 0;
        for (Component comp : parent.getComponents()) {
            Rectangle cell = cells.get(comp);
            if (cell != null) {
                Dimension size = comp.getPreferredSize();
                cellWidth = Math.max(cellWidth, (size.width + cell.width - 1) / cell.width);
                cellHeight = Math.max(cellHeight, (size.height + cell.height - 1) / cell.height);
            }
        }
        Insets insets = parent.getInsets();
        return new Dimension(cellWidth * gridSize.width + insets.left + insets.right,
                cellHeight * gridSize.height + insets.top + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Split the parent, less its insets, into equal cells and give each component the bounds
     * of its cells.
     */
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        double cellWidth = (parent.getWidth() - insets.left - insets.right) / (double) gridSize.width;
        double cellHeight = (parent.getHeight() - insets.top - insets.bottom) / (double) gridSize.height;
        for (Component comp : parent.getComponents()) {
            Rectangle cell = cells.get(comp);
            if (cell != null) {
                int left = insets.left + (int) Math.round(cell.x * cellWidth);
                int top = insets.top + (int) Math.round(cell.y * cellHeight);
                int right = insets.left + (int) Math.round((cell.x + cell.width) * cellWidth);
                int bottom = insets.top + (int) Math.round((cell.y + cell.height) * cellHeight);
                comp.setBounds(left, top, right - left, bottom - top);
            }
        }
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }
}
