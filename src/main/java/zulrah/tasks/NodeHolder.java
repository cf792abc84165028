package zulrah.tasks;

public class NodeHolder {
   private TreeNode node;

   public TreeNode getNode() {
      return this.node;
   }

   public NodeHolder(TreeNode node) {
      this.node = node;
   }
}
