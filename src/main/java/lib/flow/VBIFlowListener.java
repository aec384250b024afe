package lib.flow;

/**
 * Marca as classes que acompanham um fluxo de processamento.
 */
public interface VBIFlowListener
{
}
