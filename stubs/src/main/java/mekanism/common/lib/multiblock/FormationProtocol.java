// Stand-in for Mekanism's FormationProtocol: checks a structure; it forms when every part belongs to the
// controller's manager.
package mekanism.common.lib.multiblock;

public class FormationProtocol<T> {
    private final IMultiblock<T> pointer;
    private final Structure structure;
    private final MultiblockManager<?> manager;

    public FormationProtocol(IMultiblock<T> pointer, Structure structure) {
        this.pointer = pointer;
        this.structure = structure;
        this.manager = pointer.getManager();
    }

    public FormationResult doUpdate() {
        // Passes when every part shares the controller's manager, while Mekanism's protocol also
        // checks the structure's shape before it forms.
        return structure.getParts().stream().allMatch(part -> part.getManager() == manager)
                ? FormationResult.SUCCESS : FormationResult.FAIL;
    }

    public static class FormationResult {
        public static final FormationResult SUCCESS = new FormationResult(true);
        public static final FormationResult FAIL = new FormationResult(false);
        private final boolean formed;

        private FormationResult(boolean formed) {
            this.formed = formed;
        }

        public boolean isFormed() {
            return formed;
        }
    }
}
