// Stand-in for a Google Mobile Ads value.
package g4;

public class zk0 {
}
