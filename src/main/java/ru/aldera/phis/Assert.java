package ru.aldera.phis;

/**
 * Структура, чтобы поймать ошибки
 * @TODO: Сделать нормальный класс
 */
class Assert {
    /**
     * Проверка условия, в случае ложности кидает Error
     * @param assertion что проверяем
     */
    public  static void get(boolean assertion) {
        // Throws Error, not Exception, so callers need no throws clause and catch blocks for
        // Exception do not stop it.
        if (!assertion)
            throw new Error("Assertion FAIL");
    }
    /**
     * Проверка условия, в случае ложности кидает Error
     * @param assertion Условие, которое проверяем
     * @param string В случае ошибки пишет это сообщение
     */
    public  static void get(boolean assertion,String string) {
        if (!assertion)
            throw new Error("Assertion \n"+string+"\n FAIL");
    }

}
