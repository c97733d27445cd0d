/*
 * Holds one TileRow per column, each built with (panelSizeForTiles + 4) * 17 + 1 cells (239 for a
 * panel size of 10), and a cursor starting at -1, so currentTile throws until currentIndex is set.
 */
package app.util.tiles;

import java.lang.reflect.Array;

public final class TileMatrix
{
    public final TileRow[] tiles;
    public final int rowStride;
    public final int columns;
    public int currentIndex;

    public TileMatrix(int columns, int panelSizeForTiles) 
	{
        tiles = new TileRow[columns];
        for (int i = 0, length = (tiles.length); i < length; i++) 
		{
            tiles[i] = new TileRow((panelSizeForTiles + 4) * 17 + 1);
        }
        this.rowStride = 17 * panelSizeForTiles;
        this.columns = columns;
        this.currentIndex = -1;
    }

    public final TileRow currentTile() {
        return tiles[currentIndex];
    }

    public final byte[][] expandGrid(int scaleFactor, int gridPadding) {
        byte[][] result = (byte[][]) Array.newInstance(byte.class, gridPadding * columns, scaleFactor * rowStride);
        for (int i = 0, length = (columns * gridPadding); i < length; i++) 
		{
            // Rows are stored bottom-up: with columns 2 and gridPadding 3, i = 0..5 reads tiles
            // 0,0,0,1,1,1 into rows 5 down to 0.
            int oppositePositionIndex = length - i - 1;
            TileRow tile = tiles[(i) / gridPadding];
            byte[] scaledColumnValues = new byte[(tile.cells.length) * scaleFactor];
            for (int arr = 0, len = scaledColumnValues.length; arr < len; arr++) 
			{
                // Repeats each cell scaleFactor times, so [a, b] at scale 2 becomes [a, a, b, b];
                // this row replaces the preallocated one.
                scaledColumnValues[arr] = tile.cells[(arr) / scaleFactor];
            }
            result[oppositePositionIndex] = scaledColumnValues;
        }
        return result;
    }
}
