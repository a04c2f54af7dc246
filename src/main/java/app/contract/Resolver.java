/*
 * Declares a labelled component that can be attached to a ResolverHost parent.
 */
package app.contract;

public interface Resolver
{
	String getLabel();
	void attach(ResolverHost parent);
}
