package d.a;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Back press callback with an enabled flag and the cancellables registered for it.
 */
public abstract class b {

    /**
     * Copy-on-write, so c() can iterate while cancellables are added.
     */
    public CopyOnWriteArrayList<a> b;
    public boolean a;

    public b(boolean enabled){
        this.b   =   new CopyOnWriteArrayList<>();
        this.a        =   enabled;
    }

    /**
     * Handles a back press.
     */
    public abstract void a() ;

    public void a(a cancellable){
        b.add(cancellable);
    }


    public final boolean b(){
        return a;
    }

    /**
     * Cancels every registered cancellable but leaves them in the list.
     */
    public final void c(){
        for(a cancellable : b){
            cancellable.cancel();
        }
    }
}
