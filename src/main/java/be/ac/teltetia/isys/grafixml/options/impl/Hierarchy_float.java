/*
 * Plain holder of four ints for the hierarchy window's position and size. There are no checks, so
 * each value reads 0 until set and any int, including a negative or zero size, is stored
 * unchanged.
 */
package be.ac.teltetia.isys.grafixml.options.impl;

/**
 * Castor-bound bounds of the hierarchy window: x, y, width (w) and height (h).
 */
public class Hierarchy_float implements java.io.Serializable
{
    private int _x;
    private int _y;
    private int _w;
    private int _h;

    public Hierarchy_float()
    {
        super();
    }

    public int getH()
    {
        return this._h;
    }

    public int getW()
    {
        return this._w;
    }

    public int getX()
    {
        return this._x;
    }

    public int getY()
    {
        return this._y;
    }

    public void setH(int h)
    {
        this._h = h;
    }

    public void setW(int w)
    {
        this._w = w;
    }

    public void setX(int x)
    {
        this._x = x;
    }

    public void setY(int y)
    {
        this._y = y;
    }
}
