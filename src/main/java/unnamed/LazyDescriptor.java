/*
 * Defers building the real descriptor until a member first needs it: the sequence is held in a
 * LazyValue and getDelegate casts its value. Element queries, kind and serial name forward to that
 * delegate, while nullability, inline status and class-level annotations are fixed answers that
 * never trigger the build.
 */
package unnamed;

import java.util.List;

public final class LazyDescriptor implements TypeDescriptor {
  public final LazyValue lazyDelegate;

  public LazyDescriptor(LazySequence sequence) {
    this.lazyDelegate = new LazyValue(sequence);
  }

  public final TypeDescriptor getDelegate() {
    return (TypeDescriptor) this.lazyDelegate.getValue();
  }

  @Override public final boolean isNullable() {
    return false;
  }

  @Override public final int getElementIndex(String str) {
    // Throws on a null name before the delegate is built.
    str.getClass();
    return getDelegate().getElementIndex(str);
  }

  @Override public final int getElementsCount() {
    return getDelegate().getElementsCount();
  }

  @Override public final String getElementName(int i) {
    return getDelegate().getElementName(i);
  }

  @Override public final List getElementAnnotations(int i) {
    return getDelegate().getElementAnnotations(i);
  }

  @Override public final TypeDescriptor getElementDescriptor(int i) {
    return getDelegate().getElementDescriptor(i);
  }

  @Override public final List getAnnotations() {
    // Always empty, whatever annotations the delegate carries.
    return EmptyList.INSTANCE;
  }

  @Override public final DescriptorKind getKind() {
    return getDelegate().getKind();
  }

  @Override public final String getSerialName() {
    return getDelegate().getSerialName();
  }

  @Override public final boolean isElementOptional(int i) {
    return getDelegate().isElementOptional(i);
  }

  @Override public final boolean isInline() {
    return false;
  }
}
