package app.contract;

/**
 * What a Resolver is attached to.
 */
public interface ResolverHost
{
}
