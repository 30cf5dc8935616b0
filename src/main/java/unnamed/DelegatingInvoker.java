/*
 * Implements LazyInitializer by calling a static method of U on the stored owner: selector 0 calls
 * U.c, and any other value calls U.b.
 */
package unnamed;

import com.inmobi.media.U;

public final
class DelegatingInvoker
implements LazyInitializer
{
public final 
U target;
public final 
int selector;

public DelegatingInvoker(U owner, int methodId) 
{
this.selector = methodId;
this.target = owner;
}

@Override
public final 
Object invoke()
{
switch(this.selector) 
{
case 0: 
return
U.c(this.target);
case 1: 
default: 
return 
U.b(this.target);
}
}
}
