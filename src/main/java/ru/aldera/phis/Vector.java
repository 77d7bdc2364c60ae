package ru.aldera.phis;

/**
 * Класс для представления вектора на плоскости
 */
class Vector {
    /**
     * Соответственно, координаты
     */
    double x,y;

    Vector(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Сложение векторов
     * @param v что добавляем
     * @return новый вектор, сумма
     */
    Vector add(Vector v) {
        return new Vector(x+v.x,y+v.y);
    }

    /**
     * Умножение на число
     * @param k множитель
     * @return новый вектор, растянутый в k раз
     */
    Vector mul(double k) {
        return new Vector(x*k,y*k);
    }

    /**
     * @return длина вектора
     */
    double abs() {
        return Math.sqrt(x*x+y*y);
    }
}
