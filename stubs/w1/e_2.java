// Stand-in for Play services' base service client.
package w1;

import android.os.IInterface;

public abstract class e_2 {
    public abstract IInterface t();
}
