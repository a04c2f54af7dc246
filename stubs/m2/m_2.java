// Stand-in for the Google data transport log response.
package m2;

public class m_2 {
    public long a;
}
