package routing

/** Marks a router interface: its methods are answered by [RouterInvocationHandler] through a proxy. */
interface BaseRouter
