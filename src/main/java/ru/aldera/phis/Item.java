package ru.aldera.phis;

import java.awt.Graphics;

/**
 * интерфейс для заряда, от которого рисуются линии электрического поля
 * @warning DONT TOUCH
 */
interface Item {
    /**
     * Собственное поле заряда
     * @param d заданая точка
     * @return напряжённость в данной точке
     */
    Vector tension( Dot d);

    /**
     * Проверка на окончание линии
     * @param v возможная конечная точка
     * @return есть ли смысл рисовать линию в эту точку
     */
    boolean isStop(Dot v);

    /**
     * Сброс итератора,чтобы пройтись по всем точкам поля
     */
    void reset();

    /**
     * Проверка окончания массива
     * @return проверка на окончание если следующим ходом вызвать метод next()
     */
    boolean hasNext();
    /**
     * Переход к следующей точке массива {@link ru.aldera.phis.Dot}
     * @return следующая точка
     */
    Dot next();

    /**
     * Отрицателен заряд или нет
     * @return <code>true</code>- отрицательный
     * <code>false</code> - неотрицательный
     */
    boolean isNegate();

    /**
     * Собственно, рисуем
     * @param g {@link java.awt.Graphics}
     */
    void draw(Graphics g);


    /**
     * Each implementation returns the keyword "point", "segment" or "circle" that PowerLineWindow
     * reads from input to choose which charge to build. The reader compares literals and does not
     * call this.
     */
    @Deprecated
    String getInputName();

    
}
