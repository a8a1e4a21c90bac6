/*
 * Declares one no-argument operation that implementations carry out when called.
 */
package d.a;

/**
 * What a back press callback cancels: the library's own interface for this is not public.
 */
public interface a {

    void cancel();
}
