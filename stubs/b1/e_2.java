// Stand-in for the Google ads media holder that TaskRunner reads its player source from.
package b1;

public class e_2 {
    public Object o;
}
