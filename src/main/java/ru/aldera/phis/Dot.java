package ru.aldera.phis;

/**
 * Класс для представления одной точки на плоскости
 */
class Dot implements Comparable<Dot> {
    /**
     * Соответственно, координаты
     */
    double x,y;

    public static final double DOT_EPS = 0.1;
    
    /**
     * Конструктор, сопоставлятель параметрам, переменным
     * @param x соответственно, то что требуется, нет?
     * @param y соответственно, то что требуется, нет?
     */
    Dot(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Добавление {@link ru.aldera.phis.Vector}
     * @param v {@link ru.aldera.phis.Vector} добавление
     * @return new dot with add vector // или новая точка с добавленным векторам
     */
    Dot add(Vector v) {
        // Returns a new dot and leaves this one unchanged.
        return new Dot(x+v.x,y+v.y);
        }

    /**
     * Дабы вывести куда-ниедь, вот! Имеется этот метод
     * @return (x y)
     */
    @Override
    public String toString() {
        return "("+x+" "+y+")";
    }

    /**
     * Обязателькый метод для класса, если содержится в {@link java.util.TreeSet},
     * точки ближе {@link ru.aldera.phis.PowerLineWindow#EPS} по каждой координате считаются равными
     * @param o чем будем сравнивать
     * @return насколько не равны
     */
    public int compareTo(Dot o) {
        // X decides first, and y is compared only when x is within EPS. With EPS 0.5, (10,10)
        // equals (10.4,9.6), so a TreeSet lookup matches any stored dot inside that box.
        if( x < o.x - PowerLineWindow.EPS) return -1;
        if( x > o.x + PowerLineWindow.EPS) return 1;
        if( y < o.y - PowerLineWindow.EPS) return -1;
        if( y > o.y + PowerLineWindow.EPS) return 1;
        return 0;

    }
}
