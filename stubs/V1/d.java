// Stand-in for Play services' task failure listener interface.
package V1;

public interface d {
    void l(Exception e);
}
