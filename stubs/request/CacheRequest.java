// Stand-in for Fresco's PoolConfig builder: carries no settings; the config takes its defaults.
package request;

public class CacheRequest {
}
