// Stand-in for PyTorch Android Lite's org.pytorch.IValue (not served on Maven Central): wraps one Tensor.
package org.pytorch;

public class IValue {
    private final Tensor tensor;

    private IValue(Tensor tensor) {
        this.tensor = tensor;
    }

    public static IValue from(Tensor tensor) {
        return new IValue(tensor);
    }

    public Tensor toTensor() {
        return tensor;
    }
}
