// Stand-in for Firebase components (com.google.firebase.components), not served: the container a
// component factory reads its dependencies from. No Firebase container is ever built here.
package com.google.firebase.components;

public interface ComponentContainer {
}
