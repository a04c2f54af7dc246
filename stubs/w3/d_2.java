// Stand-in for a Google Play services listener holder.
package w3;

public class d_2<L> {
}
