// Stand-in for the Google Play services Tasks helper: tasks completed at once.
package v4;

public final class l_2 {
    public static i_2 d(Object result) {
        v_2 task = new v_2();
        task.r(result);
        return task;
    }

    public static i_2 c(Exception e) {
        v_2 task = new v_2();
        task.q(e);
        return task;
    }
}
